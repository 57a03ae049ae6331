// Stand-in for kotlin.Pair (Kotlin stdlib class under an invented name): first and second value.
package result;

public final class ApiResult {
    public final Object first;
    public final Object second;

    public ApiResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
