package framework.entity;

/**
 * A thing placed on the map.
 */
public class Entity {
}
