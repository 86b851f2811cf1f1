// Stand-in for the obfuscated AndEngine TMXLoader: reads a map from assets (tile sets, CSV tile layers, object groups).
package org.andengine.d.b;

import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class c {
    public interface a_2 {
    }

    private final android.content.res.AssetManager assets;
    private final org.andengine.opengl.c.e textures;
    private final org.andengine.opengl.c.f options;

    /**
     * vbo and listener are ignored, while AndEngine's loader reports tile properties through its
     * listener.
     */
    public c(android.content.res.AssetManager assets, org.andengine.opengl.c.e textures, org.andengine.opengl.c.f options,
            org.andengine.opengl.d.e vbo, a_2 listener) {
        this.assets = assets;
        this.textures = textures;
        this.options = options;
    }

    public n a(String path) {
        Element root;
        try (InputStream in = assets.open(path)) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception ex) {
            throw new org.andengine.d.b.a.a.b("Could not load TMX map " + path, ex);
        }
        n map = new n();
        map.a = number(root, "width");
        map.b = number(root, "height");
        map.c = number(root, "tilewidth");
        map.d = number(root, "tileheight");
        for (Element el : children(root, null)) {
            if (el.getTagName().equals("tileset")) {
                Element image = children(el, "image").get(0);
                m tileSet = new m();
                // Only sizes the atlas from the image attributes and marks it loaded, without
                // reading the tile-set image, which AndEngine loads.
                tileSet.d = new org.andengine.opengl.c.a.a.c(textures, number(image, "width"), number(image, "height"), options);
                tileSet.d.f();
                map.e.add(tileSet);
            } else if (el.getTagName().equals("layer")) {
                // Passes the raw text of data on without the base64 and gzip/zlib decoding
                // AndEngine's loader also handles.
                map.c(new TMXLayer(map, children(el, "data").get(0).getTextContent()));
            } else if (el.getTagName().equals("objectgroup")) {
                e group = new e();
                group.a = el.getAttribute("name");
                for (Element o : children(el, "object")) {
                    d object = new d();
                    object.a = number(o, "x");
                    object.b = number(o, "y");
                    object.c = number(o, "width");
                    object.d = number(o, "height");
                    for (Element props : children(o, "properties")) {
                        // Keeps only each property's name; AndEngine also stores its value.
                        for (Element p : children(props, "property")) object.e.add(new g(p.getAttribute("name")));
                    }
                    group.b.add(object);
                }
                map.g.add(group);
            }
        }
        return map;
    }

    private static int number(Element el, String name) {
        return el.hasAttribute(name) ? Integer.parseInt(el.getAttribute(name)) : 0;
    }

    private static java.util.List<Element> children(Element parent, String tag) {
        java.util.List<Element> list = new java.util.ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (tag == null || ((Element) node).getTagName().equals(tag))) list.add((Element) node);
        }
        return list;
    }
}
