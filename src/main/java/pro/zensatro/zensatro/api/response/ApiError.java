package pro.zensatro.zensatro.api.response;

/**
 * An error answered by the server in the ApiResponse envelope.
 */
public class ApiError extends RuntimeException {

    private final int code;
    private final String description;

    public ApiError(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
