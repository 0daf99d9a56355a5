/*
 * String helpers for file names and for paths built with the platform separator.
 */
package app.util2;

import java.io.File;

public class PathStrings {
  /**
   * Returns the text after the last dot: "a.tar.gz" gives "gz". With no dot, lastIndexOf is -1, so
   * the whole name comes back.
   */
  public static String getExtension(String filename) {
    String prefix = filename;
    int i = filename.lastIndexOf('.');
    return prefix.substring(i + 1);
  }

  public static String joinPath(String parent, String child) {
    // An empty parent gives -1 on both sides of this check, so the child is returned alone.
    if (parent.lastIndexOf(File.separator) == parent.length()-1) {
      return parent.concat(child);
    } else {
      return parent.concat(File.separator).concat(child);
    }
  }

  public static String withExtension(String filename, String ext) {
    return filename.concat("." + ext);
  }

  public static String stripExtension(String filename) {
    // Cuts at the first dot, so "a.tar.gz" gives "a". A name without a dot throws
    // StringIndexOutOfBoundsException.
    int i = filename.indexOf('.');
    return filename.substring(0, i);
  }
}
