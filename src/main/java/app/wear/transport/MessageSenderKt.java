/*
 * Sends one Wearable message and reports the outcome as a Completable.
 */
package app.wear.transport;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;

import io.reactivex.Completable;

import timber.log.Timber;

public final class MessageSenderKt {

    public static final Completable sendMessageCompletable(
            MessageClient messageClient,
            String node,
            String path,
            byte[] message) {
        // The send runs when this method is called, not when the Completable is subscribed. The
        // returned value only replays the outcome: complete, or the caught exception.
        try {
            // Waits for the task synchronously; expected to be called off the main thread.
            Integer result = Tasks.await(
                    messageClient.sendMessage(
                            node,
                            path,
                            message));
            // The Integer is the request id that the message client returns for the send.
            Timber.w("Message sent: " + result);
            return Completable.complete();
        } catch (Exception exception) {
            Timber.e(exception, "Task failed");
            return Completable.error(exception);
        }
    }
}
