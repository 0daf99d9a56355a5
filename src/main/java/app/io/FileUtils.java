package app.io;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Comparator;

/**
 * A toolbox of things for dealing with {@link File}s.
 */

public class FileUtils {

    /**
     * The comparator used to order files alphabetically by name, ignoring case.
     */
    public static Comparator<File> nameComparator = new Comparator<File>()
    {
        public int compare(File leftFile, File rightFile)
        {
            // Names that differ only in case compare equal (0); lower-casing uses the default
            // locale.
            return (leftFile.getName().toLowerCase().compareTo(rightFile.getName().toLowerCase()));
        }
    };

    /**
     * Copies a file from the source path to the destination.
     * @param src   The file to copy from.
     * @param dst   The file to copy to.
     * @throws IOException  Thrown if there was an error in the file copy.
     */
    public static void copyFile(File src, File dst) throws IOException
    {
        // dst must have a parent path, since getParentFile() is dereferenced here.
        if (!(dst).getParentFile().exists()) {
            (dst.getParentFile()).mkdirs();
        }

        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;

        try {
            // Opening the output stream truncates an existing dst before any bytes are copied.
            outChannel = new FileOutputStream(dst).getChannel();
            // Copies from position 0 up to the source size as read at this moment.
            long size = inChannel.size();
            long position = 0;
            while (position < size) {
                long count = inChannel.transferTo(position, size - position, outChannel);
                if (count <= 0) {
                    break;
                }
                position += count;
            }}
        finally {
            // Both channels are closed in finally so a failed transfer does not leave the files
            // open.
            if (inChannel != null) {
                inChannel.close();
            }

            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * A {@link FileFilter} for visible files.
     */
    public static FileFilter visibleFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            // Only regular files whose names do not start with "." pass.
            return pathname.isFile() && !name.startsWith(".");
        }
    };

    /**
     * A {@link FileFilter} for visible directories.
     */
    public static FileFilter visibleDirectoryFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            // Only directories whose names do not start with "." pass.
            return pathname.isDirectory() && !name.startsWith(".");
        }
    };
}
