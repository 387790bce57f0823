// Replacement for the parent mod's material kinds.
package tc4revival.content;

public enum MaterialType { THAUMIUM, VOID }
