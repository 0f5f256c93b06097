package authcore;

import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the second factors an account lists into the factors a user holds; none for no list.
 */
public final class ProviderConverter {
    private ProviderConverter() {
    }

    public static List<MultiFactorInfo> convert(List<PhoneMultiFactorInfo> factors) {
        List<MultiFactorInfo> result = new ArrayList<>();
        if (factors != null) {
            result.addAll(factors);
        }
        return result;
    }
}
