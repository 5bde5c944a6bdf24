// Stand-in for Minecraft's Screen: a title and the client's text renderer; render draws nothing by itself; only what the mod's screens use.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected final class_327 field_22793 = class_310.method_1551().field_1772;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
