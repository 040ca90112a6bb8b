/*
 * Registry that maps classes to ResultProvider factories and, when a name is given, maps names to
 * classes and classes back to names.
 */
package app.core;

import java.util.HashMap;

public class TypeRegistry {
  public final HashMap<String, Class> classesByName = new HashMap<>();
  
  public final HashMap<Class, ResultProvider> factories = new HashMap<>();
  
  public final HashMap<Class, String> namesByClass = new HashMap<>();
  
  public final HashMap types = new HashMap<>();
  
  public final HashMap values = new HashMap<>();
  
  public final void register(Class type, String name, ResultProvider provider) {
    this.factories.put(type, provider);
    // A null name registers only the factory. Putting a class or name already present replaces the
    // earlier entry in that map.
    if (name != null) {
      this.classesByName.put(name, type);
      this.namesByClass.put(type, name);
    } 
  }
}
