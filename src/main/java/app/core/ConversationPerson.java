/*
 * Holds a conversation participant's name, icon, URI, key and bot and importance flags as an
 * immutable value that is built from a mutable Builder. PersonConverter maps it to and from the
 * platform android.app.Person, converting the icon between IconCompat and Icon. fromBundle and
 * toBundle store it in a Bundle under fixed string keys, so the keys written by toBundle must
 * match those read by fromBundle for a round trip to restore every field.
 */
package app.core;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class ConversationPerson {

  public static class Builder {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    public Builder() {}

    /**
     * Starts from an existing value so a caller can change a few fields and build a new instance;
     * the icon reference is shared with the source, not copied.
     */
    public Builder(ConversationPerson conversationPerson) {
      name = conversationPerson.name;
      icon = conversationPerson.icon;
      uri = conversationPerson.uri;
      key = conversationPerson.key;
      bot = conversationPerson.isBot;
      important = conversationPerson.isImportant;
    }
  }

  public static class PersonConverter {

    private PersonConverter() {}

    public static ConversationPerson fromPerson(Person person) {
      Builder builder = new Builder();
      builder.name = person.getName();
      IconCompat icon;
      // A null platform icon becomes a null IconCompat; only a present icon is converted.
      if (person.getIcon() != null) {
        Icon personIcon = person.getIcon();
        icon = IconCompat.createFromIcon(personIcon);
      } else {
        icon = null;
      }
      builder.icon = icon;
      builder.uri = person.getUri();
      builder.key = person.getKey();
      builder.bot = person.isBot();
      builder.important = person.isImportant();
      return new ConversationPerson(builder);
    }

    public static Person toPerson(ConversationPerson conversationPerson) {
      // A null icon is passed to setIcon as null, and toIcon is called with a null context.
      return new Person.Builder()
          .setName(conversationPerson.name)
          .setIcon(conversationPerson.icon != null ? conversationPerson.icon.toIcon(null) : null)
          .setUri(conversationPerson.uri)
          .setKey(conversationPerson.key)
          .setBot(conversationPerson.isBot)
          .setImportant(conversationPerson.isImportant)
          .build();
    }
  }

  public final CharSequence name;
  public final IconCompat icon;
  public final String uri;
  public final String key;
  public final boolean isBot;
  public final boolean isImportant;

  public ConversationPerson(Builder builder) {
    this.name = builder.name;
    this.icon = builder.icon;
    this.uri = builder.uri;
    this.key = builder.key;
    this.isBot = builder.bot;
    this.isImportant = builder.important;
  }

  /**
   * Reads the keys that toBundle writes; a missing boolean key reads as false and a missing icon
   * bundle leaves the icon null.
   */
  public static ConversationPerson fromBundle(Bundle bundle) {
    Bundle iconBundle = bundle.getBundle("icon");
    Builder builder = new Builder();
    builder.name = bundle.getCharSequence("name");
    builder.icon = iconBundle != null ? IconCompat.createFromBundle(iconBundle) : null;
    builder.uri = bundle.getString("uri");
    builder.key = bundle.getString("key");
    builder.bot = bundle.getBoolean("isBot");
    builder.important = bundle.getBoolean("isImportant");
    return new ConversationPerson(builder);
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putCharSequence("name", this.name);
    IconCompat iconCompat = this.icon;
    // A null icon is stored as a null bundle under the icon key, which fromBundle turns back into
    // a null icon.
    bundle.putBundle("icon", iconCompat != null ? iconCompat.toBundle() : null);
    bundle.putString("uri", this.uri);
    bundle.putString("key", this.key);
    bundle.putBoolean("isBot", this.isBot);
    bundle.putBoolean("isImportant", this.isImportant);
    return bundle;
  }
}
