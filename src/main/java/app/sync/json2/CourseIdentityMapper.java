/*
 * Turns a course identity read from JSON into the server type through
 * RoundMappersKt.toServerCourseIdentity. buildServerRoundInfo hands the singleton to
 * DatedBoxMapperKt.toDatedBoxWith to convert the boxed value.
 */
package app.sync.json2;

import com.obnonia.synckotlin.ServerRoundInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CourseIdentityMapper extends Lambda<ServerRoundInfo.CourseIdentity> implements Function1<RoundJson.InfoJson.CourseIdentityJson, ServerRoundInfo.CourseIdentity> {
    public static final CourseIdentityMapper INSTANCE = new CourseIdentityMapper();

    CourseIdentityMapper() {
        // The argument 1 is the arity the Lambda base reports, matching the single invoke
        // parameter.
        super(1);
    }

    @Override
    public final ServerRoundInfo.CourseIdentity invoke(RoundJson.InfoJson.CourseIdentityJson courseIdentityJson) {
        return RoundMappersKt.toServerCourseIdentity(courseIdentityJson);
    }
}
