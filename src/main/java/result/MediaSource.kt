package result

/**
 * A piece of marketing or widget media: a still image, or a video, each given by its ImageSource
 * (a drawable, a URL or a UUID).
 */
sealed class MediaSource {
    abstract val source: result.ImageSource

    data class ImageSource(override val source: result.ImageSource) : MediaSource()

    data class VideoAsset(override val source: result.ImageSource) : MediaSource()
}
