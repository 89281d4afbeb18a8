package app.banner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Image sizes in resizing URLs: a 0 side follows the image's proportions, and the layout key ends with the image URL. */
public class TagLayoutSpecTest {

    @Test
    public void missingSideFollowsTheImageProportions() {
        String template = "http://img/x.png?w={width}&h={height}";
        assertEquals("http://img/x.png?w=350&h=438", TagLayoutSpec.buildUrl(template, new String[]{"1000", "1250"}, 350, 0));
        assertEquals("http://img/x.png?w=400&h=500", TagLayoutSpec.buildUrl(template, new String[]{"1000", "1250"}, 0, 500));
        assertEquals("http://img/x.png?w=300&h=", TagLayoutSpec.buildUrl(template, null, 300, 0));
    }

    @Test
    public void layoutKeyEndsWithTheImageAddressAfterTheFirstEquals() {
        TagLayoutSpec spec = new TagLayoutSpec("http://img/look.png", 1080, 0);
        assertEquals("http://img/look.png", spec.getLayoutKey().split("=")[1]);
        assertEquals("http://img/x.png?w=150", new TagLayoutSpec("http://img/x.png?w={width}", false, true).toUrl());
    }
}
