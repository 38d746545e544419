// Stand-in for the app set ID library's storage failure.
package appset;

public class AppSetException extends Exception {

    public AppSetException(String message) {
        super(message);
    }
}
