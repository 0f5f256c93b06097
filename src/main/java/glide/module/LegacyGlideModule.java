/*
 * Combines the registry and options hooks into one module type.
 */
package glide.module;

@Deprecated
public interface LegacyGlideModule extends LegacyRegistryModule, LegacyOptionsModule
{
}
