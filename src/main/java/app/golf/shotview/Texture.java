/*
 * Creates and owns a GL texture (2D, or a cube map from compressed data) and, once rendered into,
 * a framebuffer and a depth renderbuffer. PNG bytes go through BitmapFactory into upload, and
 * header-prefixed compressed bytes go through TextureFile into loadCompressed. createEmpty
 * allocates blank RGBA storage that renderInto can draw into. The flags bitmask drives setup: bit
 * 1 adds mipmaps, bits 2, 4 and 8 choose wrap modes, and 0x10 picks nearest mip filtering. Every
 * method issues GL calls on the current context, and release frees all three GL objects.
 */
package app.golf.shotview;

import static android.opengl.GLES20.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import app.util.CourseFiles;
import app.util.GlUtils;
import app.util2.PathStrings;

import date.format.image.ImageData;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class Texture {
    /**
     * Creation flags. Only upload stores them, and renderInto reads bit 1 to regenerate mipmaps.
     */
    private int flags;
    /**
     * Created on the first renderInto call and reused afterwards.
     */
    private int framebufferId;
    public int width;
    public int height;
    /**
     * GL texture name; 0 means none.
     */
    int textureId;
    /**
     * Depth renderbuffer. renderInto creates it when depth testing is requested and deletes it
     * when a later call turns depth testing off.
     */
    private int renderbufferId;

    private Texture() {
    }

    /**
     * Generates and binds a new texture and sets wrap and filter parameters from flags. It then
     * uploads the bitmap, or allocates width x height RGBA storage with undefined contents when
     * bitmap is null. The texture stays bound to GL_TEXTURE_2D on the active unit after return.
     */
    private Texture upload(int width, int height, Bitmap bitmap, int flags) {
        this.flags = flags;
        this.width = width;
        this.height = height;
        int[] intArray = new int[1];
        intArray[0] = textureId;
        glGenTextures(1, intArray, 0);
        GlUtils.checkGlError("glGenTextures(1, intArray, 0)");
        textureId = intArray[0];
        glBindTexture(3553, textureId);
        GlUtils.checkGlError("glBindTexture(GLES20.GL_TEXTURE_2D, textureNumber)");
        int textureWrapMode;
        // Wrap bits are tested in the order 2, 4, 8, so 2 wins: flags 6 clamps to edge (33071)
        // instead of repeating (10497). Bit 8 alone mirrors (33648), and no bit also clamps. 10242
        // and 10243 are the S and T wrap parameters.
        if ((this.flags & 2) != 0) {
            glTexParameteri(3553, 10242, 33071);
            GlUtils.checkGlError("glTexParameteri");
            glTexParameteri(3553, 10243, 33071);
        } else if ((this.flags & 4) != 0) {
            textureWrapMode = 10497;
            glTexParameteri(3553, 10242, textureWrapMode);
            GlUtils.checkGlError("glTexParameteri");
            glTexParameteri(3553, 10243, textureWrapMode);
        } else if ((this.flags & 8) != 0) {
            textureWrapMode = 33648;
            glTexParameteri(3553, 10242, textureWrapMode);
            GlUtils.checkGlError("glTexParameteri");
            glTexParameteri(3553, 10243, textureWrapMode);
        } else {
            glTexParameteri(3553, 10242, 33071);
            GlUtils.checkGlError("glTexParameteri");
            glTexParameteri(3553, 10243, 33071);
        }
        GlUtils.checkGlError("glTexParameteri");
        // Without bit 1 the min filter (10241) is GL_LINEAR. With bit 1, 0x10 selects
        // GL_NEAREST_MIPMAP_NEAREST and otherwise GL_LINEAR_MIPMAP_LINEAR; both need the mip chain
        // generated below.
        if ((this.flags & 1) == 0)
            glTexParameteri(3553, 10241, 9729);
        else {
            if ((this.flags & 0x10) != 0) {
                glTexParameteri(3553, 10241, 9984);
            } else
                glTexParameteri(3553, 10241, 9987);
        }
        GlUtils.checkGlError("glTexParameteri");
        // Magnification is always GL_LINEAR.
        glTexParameteri(3553, 10240, 9729);
        GlUtils.checkGlError("glTexParameteri");
        String checkStatement;
        if (bitmap != null) {
            // Both paths store RGBA unsigned bytes (6408, 5121) at level 0.
            GLUtils.texImage2D(3553, 0, 6408, bitmap, 5121, 0);
            checkStatement = "GLUtils.texImage2D";
        } else {
            glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
            checkStatement = "glTexImage2D";
        }
        GlUtils.checkGlError(checkStatement);
        // Mipmaps are generated only after level 0 has data, since they are derived from it.
        if ((1 & this.flags) != 0) {
            glGenerateMipmap(3553);
            GlUtils.checkGlError("glGenerateMipmap(GLES20.GL_TEXTURE_2D)");
        }
        return this;
    }

    private Texture uploadBitmap(Bitmap bitmap, int flags) {
        return upload(bitmap.getWidth(), bitmap.getHeight(), bitmap, flags);
    }

    /**
     * Uploads every surface and mip level that the TextureFile header describes. The low byte of
     * the header flags picks the GL format and type below. Type 0 sends data through
     * glCompressedTexImage2D, and any other type through glTexImage2D.
     */
    private Texture loadCompressed(byte[] bytes, int flags) {
        int[] array;
        int eTarget = 3553;
        boolean loadData = true;
        int channels = 6407;
        int type = 5121;
        TextureFile texture = new TextureFile(bytes);
        // 16 and 17 give RGBA with packed 4444 and 5551 shorts, 18 gives RGBA bytes, 19 gives RGB
        // 565, and 20 and 21 give RGB bytes. 22 gives luminance, 23 luminance-alpha and 33 alpha.
        // 24 and 25 skip uploads and only advance offsets. 32 and unknown values set format and
        // type to 0.
        switch (texture.flags() & 0xFF) {
            case 16:
                type = 32819;
                channels = 6408;
                break;

            case 17:
                type = 32820;
                channels = 6408;
                break;

            case 18:
                channels = 6408;
                break;

            case 19:
                type = 33635;
                break;

            case 20:
            case 21:
                break;

            case 22:
                channels = 6409;
                break;

            case 23:
                channels = 6410;
                break;

            case 24:
            case 25:
                loadData = false;
                channels = 6408;
                break;

            case 32:
                channels = 0;
                type = 0;
                break;

            case 33:
                channels = 6406;
                break;

            default:
                timber.log.Timber.w("PVRTTextureLoadFromPointer failed: pixel type not supported.");
                channels = 0;
                type = 0;
                break;
        }
        // An unpack alignment of 1 lets rows of any byte width be read without padding.
        glPixelStorei(3317, 1);
        GlUtils.checkGlError("glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT,1)");
        array = new int[1];
        array[0] = textureId;
        glGenTextures(1, array, 0);
        GlUtils.checkGlError("glGenTextures(1, intArray, 0)");
        textureId = array[0];
        int target = eTarget;
        // Header bit 0x1000 switches to the cube map target (34067). Each surface then goes to
        // face 34069 + surfaceIndex, starting at positive X.
        if ((texture.flags() & 0x1000) != 0)
            target = 34067;
        glBindTexture(target, textureId);
        GlUtils.checkGlError("glBindTexture(eTarget, textureNumber)");
        int offset = 0;
        int surfaceIndex = 0;
        while (surfaceIndex < texture.surfaceCount()) {
            // Surfaces lie dataSize bytes apart; for example, with dataSize 1000, surface 2 starts
            // at offset 2000. Levels within a surface follow one another from there.
            offset = texture.dataSize() * surfaceIndex;
            int width = 0;
            // width holds the last mip level to load: mipmapCount when bit 0x100 is set, else 0,
            // so only level 0 loads.
            if ((texture.flags() & 0x100) != 0)
                width = texture.mipmapCount();
            // height starts at the header width and textureHeight at the header height. Both halve
            // per level with a floor of 1, for example 8x4, 4x2, 2x1, 1x1.
            int height = texture.width();
            int textureHeight = texture.height();
            int mipLevel = 0;
            for (; mipLevel <= width; mipLevel++) {
                int size = 0;
                // Small levels are sized as if padded to a minimum block. For example, an 8x4
                // level of format 24 at 4 bits per pixel counts as 16*8*4/8 = 64 bytes. For other
                // compressed formats at 4 bits per pixel, a 2x2 level counts as 4*4*4/8 = 8 bytes.
                if ((texture.flags() & 0xFF) == 24) {
                    size = Math.max(height, 16) * Math.max(textureHeight, 8) * texture.bitsPerPixel() / 8;
                } else {
                    if ((texture.flags() & 0xFF) == 25) {
                        size = Math.max(height, 8) * Math.max(textureHeight, 8) * texture.bitsPerPixel() / 8;
                    } else if (type != 0) {
                        // Uncompressed levels use their exact size; for example, 4x4 at 16 bits
                        // per pixel is 4*4*16/8 = 32 bytes.
                        size = height * textureHeight * texture.bitsPerPixel() / 8;
                    } else {
                        size = Math.max(height, 4) * Math.max(textureHeight, 4) * texture.bitsPerPixel() / 8;
                    }
                }
                int m = mipLevel + 0;
                if (m >= 0 && loadData) {
                    // Copies this level's bytes into a direct buffer positioned at 0 for GL to
                    // read.
                    ByteBuffer buffer = ByteBuffer.allocateDirect(size);
                    ((Buffer) buffer).position(0);
                    buffer.put(texture.readData(offset, size), 0, size);
                    ((Buffer) buffer).position(0);
                    int surfaceTarget = target;
                    if ((texture.flags() & 0x1000) != 0)
                        surfaceTarget = 34069 + surfaceIndex;
                    // Uncompressed data uses channels as both the internal and the external
                    // format. Compressed data passes channels as the internal format and size as
                    // the byte count.
                    if (type != 0)
                        glTexImage2D(surfaceTarget, m, channels, height, textureHeight, 0, channels, type, buffer);
                    else
                        glCompressedTexImage2D(surfaceTarget, m, channels, height, textureHeight, 0, size, buffer);
                }
                // The offset advances even when loadData is false, so later levels and surfaces
                // keep their positions.
                offset += size;
                height = Math.max(height / 2, 1);
                textureHeight = Math.max(textureHeight / 2, 1);
            }
            surfaceIndex += 1;
        }
        int magFilter;
        // Float data gets nearest filtering and all other types get linear filtering. A nonzero
        // header mipmapCount switches the min filter to the matching mip-aware mode (9984 or
        // 9985).
        if (type == 5126) {
            magFilter = 9728;
            if (texture.mipmapCount() != 0) {
                glTexParameteri(target, 10241, 9984);
            } else
                glTexParameteri(target, 10241, 9728);
        } else {
            magFilter = 9729;
            if (texture.mipmapCount() != 0) {
                glTexParameteri(target, 10241, 9985);
            } else
                glTexParameteri(target, 10241, 9729);
        }
        glTexParameteri(target, 10240, magFilter);
        // non-zero when either side is not a power of two
        int nonPowerOfTwo = (texture.width() & texture.width() - 1) | (texture.height() & texture.height() - 1);
        int wrapMode;
        // GLES 2.0 allows only clamp-to-edge wrapping on non-power-of-two textures. So width 48
        // (48 & 47 = 32) clamps, while a 64x64 texture (64 & 63 = 0) repeats.
        if (nonPowerOfTwo != 0) {
            wrapMode = 33071;
        } else {
            if ((texture.flags() & 0x1000) == 0)
                target = 3553;
            wrapMode = 10497;
        }
        glTexParameteri(target, 10242, wrapMode);
        glTexParameteri(target, 10243, wrapMode);
        return this;
    }


    /**
     * Collects numbered variants of a resource name: "ball.png", then "ball^1.png", "ball^2.png"
     * and so on, until a lookup gives resource id 0 or no bytes. Returns null for a null path or
     * when not even the base name exists. Throws IllegalArgumentException for extensions other
     * than png, pvr and pvrtc.
     */
    public static Texture loadFrames(String path, int flags) {
        Texture texture = null;
        if (path == null)
            return null;
        String extension = PathStrings.getExtension(path);
        String strippedName = PathStrings.stripExtension(path);
        ArrayList<ImageData> frames = new ArrayList<>();
        int frameIndex = 0;
        while (true) {
            int resId = CourseFiles.getTextureResId(PathStrings.withExtension(frameIndex > 0 ? String.format("%s^%d", strippedName, frameIndex) : strippedName, extension));
            ImageData imageData = resId != 0 ? new ImageData(CourseFiles.readRawBytes(resId)) : null;
            if (imageData == null || imageData.getBytes() == null)
                break;
            frames.add(imageData);
            frameIndex += 1;
        }
        if (frames.size() == 0)
            return null;
        // For PNG the first frame builds the texture, which upload leaves bound. When there are
        // more frames, each frame i is then uploaded as mip level i, frame 0 included again, and
        // bit 0x10 chooses the mip min filter.
        if (extension.equals("png")) {
            texture = fromImageBytes(frames.get(0).getBytes(), flags);
            if (frames.size() > 1) {
                glTexParameteri(3553, 10241, (flags & 0x10) != 0 ? 9984 : 9987);
                GlUtils.checkGlError("glTexParameteri");
                int level = 0;
                while (level < frames.size()) {
                    byte[] b = frames.get(level).getBytes();
                    Bitmap nativeBitmap = android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length);
                    GLUtils.texImage2D(3553, level, 6408, nativeBitmap, 5121, 0);
                    GlUtils.checkGlError("glTexImage2D");
                    nativeBitmap.recycle();
                    level += 1;
                }
                return texture;
            } else
                return texture;
        }

        // Compressed files use only the first frame; any further frames are read but not uploaded.
        if (extension.equals("pvr") || extension.equals("pvrtc")) {
            return fromCompressedBytes(frames.get(0).getBytes(), flags);
        }

        throw new IllegalArgumentException(String.format("Unsupported image extension: %s", extension));
    }

    /**
     * Type 1 selects the compressed loader and any other value selects BitmapFactory decoding;
     * null bytes give null.
     */
    static app.golf.shotview.Texture fromBytes(byte[] bytes, int flags, int type) {
        if (bytes == null)
            return null;
        return new Texture().decode(bytes, flags, type);
    }

    public static app.golf.shotview.Texture fromImageBytes(byte[] bytes, int flags) {
        return fromBytes(bytes, flags, 0);
    }

    public static app.golf.shotview.Texture fromCompressedBytes(byte[] bytes, int flags) {
        return fromBytes(bytes, flags, 1);
    }

    /**
     * Reads the bytes at assetPath. Only a png extension yields a texture; every other extension,
     * a null path or unreadable data gives null.
     */
    public static app.golf.shotview.Texture loadFile(String assetPath, int flags) {
        if (assetPath == null)
            return null;
        byte[] data = CourseFiles.readBytesFromPath(assetPath);
        if (data == null)
            return null;
        String extension = PathStrings.getExtension(assetPath);
        if (extension.equals("png"))
            return fromImageBytes(data, flags);
        if(extension.equals("jpg") || extension.equals("jpeg")){
            return null;
        }
        if(extension.equals("pvr") || extension.equals("pvrtc")){
            return null;
        }
        return null;
    }

    /**
     * Works like loadFile but reads raw resource bytes by id; id 0 gives null.
     */
    public static Texture fromResource(int resourceId, int flags, String extension) {
        if (resourceId == 0)
            return null;
        byte[] data = CourseFiles.readRawBytes(resourceId);
        if (data == null)
            return null;
        if (extension.equals("png"))
            return fromImageBytes(data, flags);
        if(extension.equals("jpg") || extension.equals("jpeg")){

            return null;
        }
        if(extension.equals("pvr") || extension.equals("pvrtc")) {

            return null;
        }
        return null;
    }

    /**
     * Allocates RGBA storage of the given size with undefined contents, for example as a target
     * renderInto can draw into.
     */
    public static Texture createEmpty(int width, int height, int flags) {
        return new Texture().upload(width, height, null, flags);
    }

    /**
     * Deletes each GL object that exists and zeroes its name, so repeated calls do nothing.
     */
    public void release() {
        int[] array = new int[1];
        if (textureId != 0) {
            array[0] = textureId;
            glDeleteTextures(1, array, 0);
            textureId = 0;
        }
        if (framebufferId != 0) {
            array[0] = framebufferId;
            glDeleteFramebuffers(1, array, 0);
            framebufferId = 0;
        }
        if (renderbufferId != 0) {
            array[0] = renderbufferId;
            glDeleteRenderbuffers(1, array, 0);
            renderbufferId = 0;
        }
    }


    /**
     * Binds to GL_TEXTURE_2D on whichever texture unit is active.
     */
    public void bind() {
        glBindTexture(3553, textureId);
        GlUtils.checkGlError("glBindTexture(GLES20.GL_TEXTURE_2D, textureNumber)");
    }

    /**
     * Bytes that BitmapFactory cannot decode give a null bitmap, so uploadBitmap throws
     * NullPointerException. The bitmap is recycled once GL has copied its pixels.
     */
    Texture decode(byte[] imageData, int flags, int type) {
        if (type == 1) {
            loadCompressed(imageData, flags);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
            uploadBitmap(bitmap, flags);
            bitmap.recycle();
        }
        return this;
    }

    /**
     * Binds this texture's framebuffer, creating it on first use with the texture as color
     * attachment 0 (36064). It then sets the viewport to the texture size and runs renderTask. The
     * framebuffer, viewport and depth-test state stay as set after return; nothing here restores
     * them.
     */
    public void renderInto(boolean enableDepthTest, Runnable renderTask) {
        if (framebufferId == 0) {
            int[] array = new int[1];
            int framebufferActive = 33984;
            glGenFramebuffers(1, array, 0);
            GlUtils.checkGlError("glGenFramebuffers");
            framebufferId = array[0];
            glActiveTexture(framebufferActive);
            GlUtils.checkGlError("glActiveTexture");
            glBindFramebuffer(36160, framebufferId);
            GlUtils.checkGlError("glBindFramebuffer");
            glFramebufferTexture2D(36160, 36064, 3553, textureId, 0);
            GlUtils.checkGlError("glFramebufferTexture2D");
            // A status other than GL_FRAMEBUFFER_COMPLETE (36053) is only logged, and rendering
            // still proceeds.
            int status = glCheckFramebufferStatus(36160);
            GlUtils.checkGlError("glCheckFramebufferStatus");
            if (status != 36053)
                timber.log.Timber.w("ERROR: Couldn't setup OpenGL FBO for shadow rendering! glCheckFramebufferStatusOES => " + status + " | textureNumber => " + textureId);
        } else {
            glBindFramebuffer(36160, framebufferId);
            GlUtils.checkGlError("glBindFramebuffer");
        }
        String checkStatement;
        if (enableDepthTest) {
            // The 16-bit depth renderbuffer (33189) is sized once from width and height and
            // attached as the depth attachment (36096).
            if (renderbufferId == 0) {
                int[] array = new int[1];
                glGenRenderbuffers(1, array, 0);
                renderbufferId = array[0];
                glBindRenderbuffer(36161, renderbufferId);
                glRenderbufferStorage(36161, 33189, width, height);
                glFramebufferRenderbuffer(36160, 36096, 36161, renderbufferId);
            }
            glEnable(2929);
            GlUtils.checkGlError("glEnable");
            // Only the depth buffer (bit 256) is cleared, so existing color in the texture is
            // kept.
            glClear(256);
            checkStatement = "glClear";
        } else {
            // Without depth testing any earlier renderbuffer is deleted, so a later depth pass
            // creates a fresh one.
            if (renderbufferId != 0) {
                glDeleteRenderbuffers(1, new int[]{renderbufferId}, 0);
                renderbufferId = 0;
            }
            glDisable(2929);
            checkStatement = "glDisable";
        }
        GlUtils.checkGlError(checkStatement);
        glViewport(0, 0, width, height);
        GlUtils.checkGlError("glViewport");
        renderTask.run();
        // With mipmap bit 1 the chain is rebuilt, so lower levels match the new level-0 contents.
        if ((flags & 1) != 0) {
            glBindTexture(3553, textureId);
            glGenerateMipmap(3553);
        }
    }
}
