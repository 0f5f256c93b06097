package auth.internal;

import com.google.android.gms.common.api.Api;

/**
 * Options handed to the connection. Each subclass decides how it is copied.
 */
public abstract class ApiOptions implements Api.ApiOptions, Cloneable {
   public boolean enabled;

   /**
    * Implementations should override the clone method to define how to clone
    * their ApiOptions. To make it easier for implementations to override
    * clone(), this clone() allows for overriding with a covariant return type.
    */
   @Override
   public abstract Object clone() throws CloneNotSupportedException;}
