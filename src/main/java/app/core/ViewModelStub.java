/*
 * Subclass of BaseComponent that adds no members and inherits all of its behaviour.
 */
package app.core;

public class ViewModelStub extends BaseComponent {
}
