/*
 * Checks whether the parser's current tag carries a named attribute in the Android resource
 * namespace.
 */
package app.core;

import org.xmlpull.v1.XmlPullParser;

/** Utility methods for XML attribute handling. */
public class XmlAttributes {
  private XmlAttributes() {}

  public static boolean hasAttribute(XmlPullParser parser, String name) {
    // Only a null value counts as absent. Any value that is present gives true.
    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
  }
}
