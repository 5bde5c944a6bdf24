package net.bratator.juicefishingmod.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Screen for the fish dex handler. It only hands its arguments to the superclass and draws no
 * background of its own.
 */
public class FishDexScreen extends class_465<FishDexScreenHandler> {

    public FishDexScreen(FishDexScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /**
     * Left empty on purpose. The screen adds nothing under what the superclass draws.
     */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // No texture: the title and slots are drawn by the handled screen itself
    }
}
