package app.config;

/**
 * The settings value ContextProvider's second supplier gives and Session keeps; its callers read no
 * member of it.
 */
public final class Settings {
}
