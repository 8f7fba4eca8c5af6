/*
 * Builds the default Controller, a new InputHandler on every call.
 */
package unnamed;

public final class ObjectFactory {
    private static ObjectFactory instance = new ObjectFactory();
    protected ObjectFactory() {}
    public static Controller createDefault() {
        return new InputHandler();
    }


}
