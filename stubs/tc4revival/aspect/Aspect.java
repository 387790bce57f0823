// Replacement for the parent mod's aspect.
package tc4revival.aspect;

public class Aspect {}
