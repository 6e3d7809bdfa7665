package framework.map;

/**
 * One layer of a tile map.
 */
public class MapLayer {
}
