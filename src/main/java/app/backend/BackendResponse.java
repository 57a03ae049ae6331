/*
 * Immutable value pairing a non-zero status code with a wait time before the next request, with
 * value-based equality, hashing and a readable name for the known status codes.
 */
package app.backend;

import internal.StatusHelper;

public final class BackendResponse {

    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(long nextRequestWaitMillis, int status) {
        // A status of 0 is refused, so every constructed instance holds a non-zero code.
        if (status == 0)
            throw new NullPointerException("Null status");
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (obj instanceof BackendResponse) {
            BackendResponse other = (BackendResponse) obj;
            // Status comparison goes through StatusHelper, while the wait time must match exactly.
            return StatusHelper.sameStatus(status, other.status) && nextRequestWaitMillis == other.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = (StatusHelper.statusHash(status) ^ 1000003) * 1000003;
        long v = nextRequestWaitMillis;
        // Folds the long into an int: for 0x100000002 the high half 1 and low half 2 XOR to 3.
        return h ^ (int) (v ^ (v >>> 32));
    }

    @Override
    public final String toString() {
        String statusName = "null";
        // Codes other than 1, 2 and 3 keep the default name and print as "null".
        switch (status) {
            case 1: statusName = "OK"; break;
            case 2: statusName = "TRANSIENT_ERROR"; break;
            case 3: statusName = "FATAL_ERROR"; break;
        }
        return "BackendResponse{status=" + statusName + ", nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
