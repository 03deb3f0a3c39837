package pro.zensatro.zensatro.api.response;

import rx.Observable;

/**
 * Envelope of every server answer: status "ok" with data, or an error with code and description.
 */
public class ApiResponse<T> {

    private static final String STATUS_OK = "ok";

    private String status;
    private Error error;
    private T data;

    public T getData() {
        return data;
    }

    public static <T> Observable<ApiResponse<T>> handleError(ApiResponse<T> response) {
        if (STATUS_OK.equals(response.status)) {
            return Observable.just(response);
        }
        return Observable.error(new ApiError(response.error.code, response.error.description));
    }

    private static class Error {
        private int code;
        private String description;
    }
}
