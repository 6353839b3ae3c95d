package es.zalvifen.jdbc.exception;

/**
 * Excepcion runtime que se lanza en caso de darse algun problema en la ejecucion de las sentencias del
 * store de datos.
 * <p>
 * 
 */
public class DbException extends RuntimeException {
    private static final long serialVersionUID = -3880531985161761475L;

    public DbException(String message) {
        super(message);
    }

    /**
     * Lets checked causes such as SQLException pass up without being declared.
     */
    public DbException(Throwable cause) {
        super(cause);
    }

}
