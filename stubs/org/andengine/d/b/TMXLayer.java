// Stand-in for AndEngine's TMXLayer: a map-sized entity holding its tile gids by row (top row first) and column.
package org.andengine.d.b;

public class TMXLayer extends org.andengine.c.a_2 {
    public final int[][] tiles;

    TMXLayer(n map, String csv) {
        super(map.a * map.c / 2f, map.b * map.d / 2f, map.a * map.c, map.b * map.d);
        String[] gids = csv.trim().split("\\s*,\\s*");
        tiles = new int[map.b][map.a];
        for (int i = 0; i < gids.length; i++) tiles[i / map.a][i % map.a] = Integer.parseInt(gids[i]);
    }
}
