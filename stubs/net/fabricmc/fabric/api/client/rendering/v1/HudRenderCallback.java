// Stand-in for Fabric API's HudRenderCallback: listeners that draw onto the HUD; the host fires it on `hud`; only what the mod calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class,
            callbacks -> (drawContext, tickCounter) -> {
                for (HudRenderCallback callback : callbacks) {
                    callback.onHudRender(drawContext, tickCounter);
                }
            });

    void onHudRender(class_332 drawContext, class_9779 tickCounter);
}
