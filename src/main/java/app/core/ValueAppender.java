/*
 * Appends a value to a StringBuilder, through formatCallback when one is given and otherwise
 * according to the value's type.
 */
package app.core;

import java.io.IOException;

public class ValueAppender {
  public static void appendValue(StringBuilder builder, Object value, ValueCallback formatCallback) throws IOException {
    if (formatCallback != null) {
		builder.append((CharSequence)formatCallback.invoke(value));
		return;
    }
	  else if (value == null|| value instanceof CharSequence) {
		  // A null value goes through the CharSequence overload, which appends the text "null".
		  builder.append((CharSequence)value);
	  } else if (value instanceof Character) {
		  builder.append(((Character)value).charValue());
	  } else {
		  builder.append(String.valueOf(value));
	  }
  }
}
