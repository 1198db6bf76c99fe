/*
 * Checked exception that carries an integer error code alongside the underlying cause.
 */
package app.error;

public class ServiceException extends Exception {
    private final int errorCode;

    public ServiceException(int errorCode, Throwable cause){
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode(){
        return errorCode;
    }
}
