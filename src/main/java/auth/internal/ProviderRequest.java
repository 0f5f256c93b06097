package auth.internal;

/**
 * BaseRequest subtype that adds nothing and passes its id and ErrorInfo2 straight to the base
 * constructor.
 */
public final class ProviderRequest extends BaseRequest {

  public ProviderRequest(String id, ErrorInfo2 errorInfo) {
    super(id, errorInfo);
  }
}
