/*
 * Downloads golf courses from the remote API, unpacks them to disk and keeps an in-memory map of
 * parsed courses keyed by uuid. A download sends the stored etag when course files already exist.
 * A fresh body is unzipped, its BSON file is split so shapes sit in their own file, the temp
 * folder replaces the course folder, and the new etag is stored. A 304 reply skips unpacking and
 * re-reads the file already on disk. The map stays null until getCourses2 first loads every
 * downloaded course, and cache writes from downloads and loads happen on the main thread.
 */
package com.obnonia.androidapp.data

import com.obnonia.androidapp.application.Analytics
import com.welratix.golf.data.common.remote.RemoteApi
import app.util.CourseFiles
import app.course.Course
import golf.core.app.prefs.EtagStore
import course.CourseSearchCriteria
import course.CourseSummary
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import org.bson.BSON
import org.bson.BasicBSONObject
import org.bson.types.BasicBSONList
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection

object CourseRepository {
    private val courseApi = RemoteApi.INSTANCE.courseRemote
    /**
     * Null means the courses have not been loaded yet, so putCourse and removeCourse leave it
     * untouched until then.
     */
    private var courses: HashMap<String, Course>? = null

    fun download(uuid: String, progress: ((Double) -> Unit)?): Single<Course> {
        Analytics.trackEvent("Download course $uuid")
        // The etag is chosen here, when download is called, not when the Single is subscribed.
        val call = fetchCourseData(uuid)

        return call
            .subscribeOn(Schedulers.io())
            // Save course to filesystem in background thread
            .map { parseCourseResponse(uuid, progress, it) }
            // Update course cache in main thread
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { putCourse(uuid, it) }

    }


    @Throws(Exception::class)
    private fun parseCourseResponse(
        uuid: String,
        progress: ((Double) -> Unit)?,
        response: Response<ResponseBody>
    ): Course {
        val body = response.body()
        // A 200 reply with no body also takes this branch and, not being 304, throws.
        if (!response.isSuccessful || body == null) {
            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // On 304 the existing course file is still current, so progress jumps straight to
                // done.
                progress?.invoke(100.0)
            } else {
                // The server's error text becomes the message when one is sent.
                throw Exception(response.errorBody()?.string() ?: "Failed to download course $uuid")
            }
        } else {
            CourseFiles.unzipCourse(body.byteStream(), body.contentLength(), uuid, progress)
            try {
                splitFile2(uuid)
            } catch (e: Exception) {
                throw Exception("Failed to split course $uuid", e)
            }

            val courseDir = CourseFiles.getCourseFile(uuid)
            val tempCourseFolder = CourseFiles.getTempCourseDir(uuid)
            // The old folder is removed so the unpacked folder can be renamed into its place.
            courseDir.deleteRecursively()

            // Log every empty file found in the unpacked course
            tempCourseFolder
                .walkBottomUp()
                .filter { file ->
                    file.length() == 0L
                }
                .forEach { file ->
                    val message = Exception()
                    Timber.e(message, "wrong course file $uuid - ${file.name}")
                }

            tempCourseFolder.renameTo(courseDir)

            // The etag is stored only after the new files are in place, so the next request can
            // get a 304 for them.
            response.headers()["etag"]?.let {
                EtagStore.etag(uuid).set(it)
            }
        }

        // Both the fresh and the 304 path end by decoding the course file on disk.
        val course = CourseFiles.readBytesFromFile(Course.courseFile(uuid))
        return Course.create(BSON.decode(course) as BasicBSONObject)
    }

    private fun putCourse(uuid: String, it: Course) {
        courses?.put(uuid, it)
    }

    fun searchCourses(criteria: CourseSearchCriteria): Single<List<CourseSummary>> {
        return courseApi.searchCourses(criteria)
    }

    /**
     * Loads all courses first if the cache is empty, then completes empty when no course matches
     * the uuid.
     */
    fun getCourse(courseUuid: String): Maybe<Course> {
        return getCourses2()
            .flatMapMaybe<Course> { courses -> findCourse(courseUuid, courses) }
    }

    private fun findCourse(courseUuid: String, list: List<Course>): Maybe<Course> {
        return list.find { course -> course.course_uuid == courseUuid }?.let { course ->
            Maybe.just(
                course
            )
        } ?: Maybe.empty()
    }

    fun getCourses2(): Single<List<Course>> {
        return if (courses == null) {
            this.fetchCourses()
        } else {
            // Returns a new list built from the map's values, in the map's order rather than
            // download order.
            Single.just(courses!!.values.toList())
        }
    }

    fun deleteCourse(courseUuid: String): Completable {
        // Nothing is removed until the Completable is subscribed, and the work runs on the
        // subscribing thread.
        return Completable.fromCallable { removeCourse(courseUuid) }
    }

    // Re-downloads every downloaded course, blocking the calling thread
    fun updateCourses() {
        Course.listCourses().forEach {
            try {
                download(it, null).blockingGet()
            } catch (e: Exception) {
                Timber.e(e, "Failed to update course")
            }
        }
    }

    private fun fetchCourseData(uuid: String): Single<Response<ResponseBody>> {
        // Without local files no etag is sent, so the server cannot answer 304 with nothing on
        // disk to read.
        val etag: String? =
            if (Course.hasCourseFiles(uuid)) EtagStore.etag(uuid).get() else null
        return courseApi.fetchShootings(uuid, etag)
    }

    private fun readDownloadedUuids(): List<String> = Course.listCourses()

    private fun fetchCourses(): Single<List<Course>> {
        return Single
            .fromCallable { readDownloadedUuids() }
            .subscribeOn(Schedulers.io())
            .map { readCourses(it) }
            // Update course cache in main thread
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { cacheCourses(it) }
    }

    private fun readCourses(courses: List<String>): List<Course> {
        // Courses whose file cannot be read are dropped, so the result can be shorter than the
        // uuid list.
        return courses.mapNotNull {
            readCourse2(it)
        }
    }

    private fun cacheCourses(it: List<Course>) {
        // Keys come from each course's own course_uuid; if two share one, the later one wins.
        courses = HashMap(it.associateBy { it.course_uuid })
    }

    private fun readCourse2(uuid: String): Course? {
        val course = CourseFiles.readBytesFromFile(Course.courseFile(uuid)) ?: return null
        return Course.create(BSON.decode(course) as BasicBSONObject)
    }

    private fun removeCourse(courseUuid: String) {
        courses?.remove(courseUuid)
        CourseFiles.deleteRecursively(CourseFiles.getCourseFile(courseUuid))
    }

    /**
     * Rewrites the unpacked course BSON so the shapes array goes to shapes.bson in the temp folder
     * and the course file keeps everything else.
     */
    private fun splitFile2(uuid: String) {
        // read course bson file to memory
        val bytes = CourseFiles.readBytesFromFile(CourseFiles.getCourseBsonFile(uuid))
            ?: throw Exception("Could not open temp course file $uuid")
        val element = BSON.decode(bytes) as BasicBSONObject

        // take the shapes content so it can be saved in its own file
        val shapesArray = element.get("shapes") as BasicBSONList
        val shapesInMemoryFile = BSON.encode(shapesArray)

        // write file on disk
        val shapesSaveFile = File(CourseFiles.getTempCourseDir(uuid), "shapes.bson")
        try {
            shapesSaveFile.sink().use { sink ->
                sink.buffer().use { bufferedSink -> bufferedSink.write(shapesInMemoryFile) }
            }
        } catch (e: IOException) {
            Timber.e(e, "Error writing shapes file $uuid")
            // Rethrown so the caller wraps it with the course uuid.
            throw e
        }

        // remove shapes from the course object
        element.removeField("shapes")
        val courseInMemoryFile = BSON.encode(element)

        // delete original file
        val courseSaveFile = CourseFiles.getCourseBsonFile(uuid)
        courseSaveFile.delete()

        // save file content without shapes
        try {
            courseSaveFile.sink().use { sink ->
                sink.buffer().use { bufferedSink -> bufferedSink.write(courseInMemoryFile) }
            }
        } catch (e: IOException) {
            Timber.e(e, "Error writing course file $uuid")
            throw e
        }
    }
}
