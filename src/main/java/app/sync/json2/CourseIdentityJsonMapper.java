/*
 * Converts a server course identity into its JSON form by delegating to
 * RoundMappersKt.toCourseIdentityJson. roundInfoToJson passes the shared instance to
 * DatedBoxMapperKt.fromDatedBoxWith as the value converter.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerRoundInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CourseIdentityJsonMapper extends Lambda<RoundJson.InfoJson.CourseIdentityJson> implements Function1<ServerRoundInfo.CourseIdentity, RoundJson.InfoJson.CourseIdentityJson> {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CourseIdentityJsonMapper INSTANCE = new CourseIdentityJsonMapper();

    CourseIdentityJsonMapper() {
        super(1);
    }

    @Override
    public final RoundJson.InfoJson.CourseIdentityJson invoke(ServerRoundInfo.CourseIdentity courseIdentity) {
        return RoundMappersKt.toCourseIdentityJson(courseIdentity);
    }
}
