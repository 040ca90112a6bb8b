/*
 * Builds a ColorStateList from a selector XML resource. createFromXml advances the parser to the
 * first start tag, createFromXmlInner checks that the tag is selector, and inflate turns each
 * direct item child into a color and a state spec. An item's color can reference another resource;
 * when that resource is not a plain color, it is inflated as a nested selector and its default
 * color is used. Each color can then be adjusted by an alpha multiplier and by a target L* tone
 * through getLStarModifiedColor.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import yo3tco.renmedor.R;

/**
 * Utility class used to inflate ColorStateList from XML.
 */
public final class ColorStateListInflater {

  /**
   * One TypedValue per thread is reused for every item's resource lookup, so concurrent inflations
   * on different threads never share one.
   */
  public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

  private ColorStateListInflater() {}

  /**
   * Create a ColorStateList from an XML document.
   *
   * @param r Resources against which the ColorStateList should be inflated.
   * @param parser Parser for the XML document defining the ColorStateList.
   * @param theme Resources.Theme to apply, or null if the resource is not themed.
   * @return A new color state list.
   * @throws IOException if an IOException occurs during parsing
   * @throws XmlPullParserException if an XmlPullParserException occurs during parsing
   */
  public static ColorStateList createFromXml(
      Resources r, XmlResourceParser parser, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    AttributeSet attrs = Xml.asAttributeSet(parser);

    int type;
    while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
      // Skip comments and whitespace
    }
    // Reaching END_DOCUMENT first means the document has no element at all, only comments or
    // whitespace.
    if (type != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }

    return createFromXmlInner(r, parser, attrs, theme);
  }

  /**
   * Create from inside an XML document. Called on a parser positioned at a tag in an XML document,
   * tries to create a ColorStateList from that tag.
   *
   * @throws XmlPullParserException if the current tag is not &lt;selector>
   */
  public static ColorStateList createFromXmlInner(
      Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    final String name = parser.getName();

    if (!name.equals("selector")) {
      throw new XmlPullParserException(
          "" + parser.getPositionDescription() + ": invalid color state list tag " + name);
    }

    return inflate(r, parser, attrs, theme);
  }

  private static ColorStateList inflate(
      Resources r,
      XmlPullParser parser,
      AttributeSet attrs,
      Resources.Theme theme)
      throws XmlPullParserException, IOException {
    // Items must sit exactly one level below the selector. Deeper tags are skipped.
    final int innerDepth = parser.getDepth() + 1;
    // Note: can't be final because the array might be replaced.
    int[][] stateSpecs = new int[20][];
    int[] colors = new int[stateSpecs.length];
    int listSize = 0;

    int type;
    int depth;
    // Runs until the end of the document or an END_TAG shallower than innerDepth, which is the
    // selector's own closing tag. Item end tags sit at innerDepth, so they keep the loop going.
    while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
        && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
      // Only item start tags at exactly innerDepth produce an entry. Text, end tags and elements
      // nested inside an item are passed over.
      if (type != XmlPullParser.START_TAG
          || depth > innerDepth
          || !parser.getName().equals("item")) {
        continue;
      }

      TypedArray a;
      // With a theme, styled attributes can resolve theme references. Without one, only the raw
      // resource attribute values are read.
      if (theme == null) {
        a = r.obtainAttributes(attrs, ItemStyleable.attributes);
      } else {
        a = theme.obtainStyledAttributes(attrs, ItemStyleable.attributes, 0, 0);
      }

      // -1 means index 0 is not a resource reference, so it is read as an inline color.
      final int baseColor = a.getResourceId(0, -1);
      int color;

      if (baseColor != -1) {
        TypedValue value = typedValueCache.get();
        if (value == null) {
          typedValueCache.set(value = new TypedValue());
        }
        // Passing true follows reference chains, so the type check below sees the final resolved
        // kind of value.
        r.getValue(baseColor, value, true);
        // If the integer value is a color int, just use that. Otherwise try and see if it is a
        // color state list and obtain the default value.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
            && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
          color = a.getColor(0, Color.MAGENTA);
        } else {
          try {
            // Treats the referenced resource as a nested selector. If that inflation fails in any
            // way, index 0 is read directly instead, with magenta as the fallback.
            color = createFromXml(r, r.getXml(baseColor), theme).getDefaultColor();
          } catch (Exception ex) {
            color = a.getColor(0, Color.MAGENTA);
          }
        }
      } else {
        color = a.getColor(0, Color.MAGENTA);
      }

      float colorAlphaMod;
      // Index 1 takes precedence over index 3. When neither is present, the multiplier is 1, which
      // leaves alpha unchanged.
      if (a.hasValue(1)) {
        colorAlphaMod = a.getFloat(1, 1.0f);
      } else if (a.hasValue(3)) {
        colorAlphaMod = a.getFloat(3, 1.0f);
      } else {
        colorAlphaMod = 1.0f;
      }

      float colorLstarMod;
      // Index 2 is read only on Android S or later when it is present; otherwise index 4 is read.
      // The default of -1 falls outside 0..100, so no L* change is made.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
          && a.hasValue(2)) {
        colorLstarMod = a.getFloat(2, -1.0f);
      } else {
        colorLstarMod = a.getFloat(4, -1.0f);
      }

      a.recycle();

      // Parse all unrecognized attributes as state specifiers.
      int j = 0;
      final int numAttrs = attrs.getAttributeCount();
      int[] stateSpec = new int[numAttrs];
      for (int i = 0; i < numAttrs; i++) {
        final int stateResId = attrs.getAttributeNameResource(i);
        if (stateResId != android.R.attr.color
            && stateResId != android.R.attr.alpha
            && stateResId != R.attr.alpha
            && stateResId != R.attr.lStar) {
          // A state is stored as its attribute id when true and as the negated id when false. For
          // example, ids 5=true and 7=false give {5, -7}.
          stateSpec[j++] = attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId;
        }
      }
      // Shortens the array to the j filled slots, dropping the room left by the skipped color,
      // alpha and lStar attributes.
      stateSpec = StateSet.trimStateSet(stateSpec, j);

      if (colorAlphaMod != 1.0f || (colorLstarMod >= 0 && colorLstarMod <= 100)) {
        int alpha = Color.alpha(color);
        // Rounds to nearest and clamps. With alpha 200, a multiplier of 0.5 gives (int)(100 + 0.5)
        // = 100, and a multiplier of 2 gives 400, which is clamped to 255.
        alpha = (int) ((alpha * colorAlphaMod) + 0.5f);
        alpha = Math.max(0, Math.min(255, alpha));
        // L* is applied first. The scaled original alpha then replaces whatever alpha byte the
        // L*-adjusted color carries.
        if (colorLstarMod >= 0 && colorLstarMod <= 100) {
          color = getLStarModifiedColor(color, colorLstarMod);
        }
        color = (color & 0x00FFFFFF) | (alpha << 24);
      }

      // Grow both arrays when they are full.
      if (listSize + 1 > colors.length) {
        // Capacity starts at 20, so the first growth happens at the 21st item and gives 40 slots,
        // then 80, and so on.
        int[] grownColors = new int[listSize <= 4 ? 8 : listSize * 2];
        System.arraycopy(colors, 0, grownColors, 0, listSize);
        colors = grownColors;
      }
      colors[listSize] = color;
      // stateSpecs grows by the same rule as colors, so entry i in each always describes the same
      // item.
      if (listSize + 1 > stateSpecs.length) {
        int[][] grownStateSpecs = new int[listSize <= 4 ? 8 : listSize * 2][];
        System.arraycopy(stateSpecs, 0, grownStateSpecs, 0, listSize);
        stateSpecs = grownStateSpecs;
      }
      stateSpecs[listSize] = stateSpec;
      listSize++;
    }

    // Copies exactly listSize entries into the result. A selector with no items yields an empty
    // ColorStateList.
    int[] colorArray = new int[listSize];
    int[][] stateSpecArray = new int[listSize][];
    System.arraycopy(colors, 0, colorArray, 0, listSize);
    System.arraycopy(stateSpecs, 0, stateSpecArray, 0, listSize);
    return new ColorStateList(stateSpecArray, colorArray);
  }

  /**
   * Looks for a color with the source hue whose L* equals newLstar, keeping as much of the source
   * chroma as it can. Chroma under 1, or a target that rounds to 0 or 100, goes straight to
   * ColorMath.lstarToArgb.
   */
  private static int getLStarModifiedColor(int color, float newLstar) {
    final CAMColor camColor = CAMColor.fromInt(color);
    final float sourceHue = camColor.hue;
    final float sourceChroma = camColor.chroma;
    final CAMAppearanceModel camAppearanceModel = CAMAppearanceModel.DEFAULT;
    if (sourceChroma < 1.0 || Math.round(newLstar) <= 0.0 || Math.round(newLstar) >= 100.0) {
      return ColorMath.lstarToArgb(newLstar);
    }
    // Clamps hue to the range 0 to 360.
    final float hue = sourceHue < 0.0f ? 0.0f : Math.min(360.0f, sourceHue);
    float chroma = sourceChroma;
    CAMColor bestAnswer = null;
    boolean isFirstLoop = true;
    float lowChroma = 0.0f;
    float highChroma = sourceChroma;
    // Binary search on chroma, with an inner binary search on J for the requested L*.
    while (Math.abs(lowChroma - highChroma) >= 0.4f) {
      float bestDif = 1000.0f;
      float bestDistance = 1000.0f;
      float low = 0.0f;
      float high = 100.0f;
      CAMColor answer = null;
      // Inner binary search on J over 0 to 100, until the interval is 0.01 wide or less.
      while (Math.abs(low - high) > 0.01f) {
        float mid = ((high - low) / 2.0f) + low;
        int color2 = CAMColor.fromJch(mid, chroma, hue).toInt(CAMAppearanceModel.DEFAULT);
        float red = ColorMath.linearized(Color.red(color2));
        float green = ColorMath.linearized(Color.green(color2));
        float blue = ColorMath.linearized(Color.blue(color2));
        float[] yRow = ColorMath.SRGB_TO_XYZ[1];
        // Luminance Y uses the middle row of the sRGB-to-XYZ matrix, and is divided by 100 before
        // the CIE L* formula.
        float y = (red * yRow[0] + green * yRow[1] + blue * yRow[2]) / 100.0f;
        float lstar2;
        // Linear segment below the 0.008856 threshold, cube root above it. For example, y = 0.18
        // gives 116 × 0.5646 − 16 ≈ 49.5.
        if (y <= 0.008856452f) {
          lstar2 = y * 903.2963f;
        } else {
          lstar2 = (float) Math.cbrt(y) * 116.0f - 16.0f;
        }
        float dE = Math.abs(newLstar - lstar2);
        // A candidate within 0.2 of the target L* is accepted only if its hue has not drifted far.
        // The distance 1.41 × dist^0.63 in J*a*b* against the requested hue must be at most 1.
        if (dE < 0.2f) {
          final CAMColor proposedColor = CAMColor.fromInt(color2);
          final CAMColor targetCamColor =
              CAMColor.fromJch(proposedColor.j, proposedColor.chroma, hue);
          final float dJ = proposedColor.jStar - targetCamColor.jStar;
          final float dA = proposedColor.aStar - targetCamColor.aStar;
          final float dB = proposedColor.bStar - targetCamColor.bStar;
          final float d = (float) (Math.pow(Math.sqrt(dB * dB + (dA * dA + dJ * dJ)), 0.63) * 1.41);
          if (d <= 1.0f) {
            bestDistance = d;
            bestDif = dE;
            answer = proposedColor;
          }
        }
        // Stops early only on an exact match in both L* and distance.
        if (bestDif == 0.0f && bestDistance == 0.0f) {
          break;
        }
        // The search relies on L* rising with J, so a result that is too dark moves the lower
        // bound up.
        if (lstar2 < newLstar) {
          low = mid;
        } else {
          high = mid;
        }
      }
      // The first pass tries the full source chroma and returns at once if it finds a match. After
      // that, chroma is bisected: a hit raises lowChroma and keeps the answer, a miss lowers
      // highChroma, until the range is narrower than 0.4.
      if (isFirstLoop) {
        if (answer != null) {
          return answer.toInt(camAppearanceModel);
        }
        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
        isFirstLoop = false;
      } else {
        if (answer == null) {
          highChroma = chroma;
        } else {
          bestAnswer = answer;
          lowChroma = chroma;
        }
        chroma = ((highChroma - lowChroma) / 2.0f) + lowChroma;
      }
    }
    // If no chroma gave a match, falls back to ColorMath.lstarToArgb for the target L*.
    return bestAnswer == null ? ColorMath.lstarToArgb(newLstar) : bestAnswer.toInt(camAppearanceModel);
  }
}
