// Stand-in for Minecraft's PlayerEntity: profile, inventory, fishing hook, open screen, item cooldowns and the messages it sees; only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    // Host hook: every message the player sees, in order (chat as its text, "[action bar] ...", "[title] ...", ...).
    public final List<String> messages = new ArrayList<>();
    public class_1703 field_7512;
    public class_2561 openScreenTitle; // host hook: the open screen's title, which the server sends the client
    public class_1536 field_7513;
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 itemCooldownManager = new class_1796();
    private int screenHandlerSyncId;

    public class_1657(class_1937 world, GameProfile profile) {
        super(null, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.field_7545) : inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(overlay ? "[action bar] " + message : message.toString());
    }

    // A sound only this player hears; the host shows it as "[sound] <id>".
    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        messages.add("[sound] " + sound.id());
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    // Statistics are not kept by the stand-in.
    public void method_7259(class_3445<?> stat) {
    }

    // Drops the stack as an item entity at the player's feet; null for an empty stack.
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    // Closes any open screen, then opens the factory's handler with a fresh sync id (1..100).
    public OptionalInt method_17355(class_3908 factory) {
        method_7346();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        openScreenTitle = factory.method_5476();
        return OptionalInt.of(screenHandlerSyncId);
    }

    // Host: "close" closes the open screen.
    public void method_7346() {
        if (field_7512 != null) {
            field_7512.method_7595(this);
            field_7512 = null;
        }
    }
}
