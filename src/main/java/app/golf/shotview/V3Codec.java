/*
 * Turns stored binary and BSON data into app objects through reflection. deserialize creates a
 * BufferReader and lets it read a native-order buffer. deserializeList maps each BSON element
 * through a fresh TripleMapper.
 */
package app.golf.shotview;

import com.obnonia.fungolf.shared.utils.mathtype.BufferReader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

import org.bson.BasicBSONObject;
import org.bson.types.BasicBSONList;
import timber.log.Timber;

public final class V3Codec {

    public static <T extends BufferReader<T>> T deserialize(byte[] buffer, Class<T> cls) {
        T draft = null;
        try {
            draft = cls.newInstance();
            // Native byte order, so the data must have been written on a platform with the same
            // endianness.
            draft.read(ByteBuffer.wrap(buffer).order(ByteOrder.nativeOrder()));
            return draft;
        } catch (InstantiationException | IllegalAccessException e) {
            Timber.e(e, "Error doing V3 deserialization");
            // draft is still null here, because the only caught exceptions come from newInstance,
            // so a class that cannot be created yields null.
            return draft;
        }
    }


    public static <T, U extends TripleMapper<T>> ArrayList<T> deserializeList(BasicBSONList list, Class<U> cls) {
        ArrayList<T> arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            try {
                // Each element must be a BasicBSONObject, or the cast throws; a mapper that cannot
                // be created is logged and its element skipped.
                arrayList.add(cls.newInstance().apply((BasicBSONObject) next));
            } catch (InstantiationException | IllegalAccessException e) {
                Timber.e(e, "Error doing V3 serialization");
            }
        }
        return arrayList;
    }
}
