/*
 * An item whose use action runs its effects only when field_9236 on the world is false. It then
 * plays a sound at the user's position with a random pitch, and on one use in ten on average sends
 * a message to class_3222 users. It calls method_7906 with this item and 10. The returned result
 * carries the same stack and passes field_9236 as its flag.
 */
package net.bratator.juicefishingmod.item;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class GoldenLyreItem extends class_1792 {

    /**
     * One shared generator for all stacks and uses, drawing both the pitch and the message roll.
     */
    private static final Random RANDOM = new Random();
    private static final class_3414 GUITAR_SOUND = class_3417.field_14903.comp_349();

    public GoldenLyreItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        if (!world.field_9236) {
            // nextFloat lies in [0, 1), so pitch lies in [0.5, 2.0). For example, a draw of 0.4
            // gives 0.5 + 0.6 = 1.1.
            float pitch = 0.5F + RANDOM.nextFloat() * 1.5F;
            
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), GUITAR_SOUND, class_3419.field_15248, 1.0F, pitch);

            if (user instanceof class_3222 serverPlayer) {
                // A separate draw from the pitch one. A value below 0.1 sends the message, and the
                // true flag goes with it to method_7353.
                if (RANDOM.nextFloat() < 0.1F) {
                    serverPlayer.method_7353(class_2561.method_43470("♪ The Golden Lyre resonates with ancient melodies! ♪")
                        .method_27692(class_124.field_1065), true);
                }
            }

            user.method_7357().method_7906(this, 10);
        }

        // Passes field_9236 straight through, so the result flag differs between the two sides of
        // the world check.
        return class_1271.method_29237(itemStack, world.field_9236);
    }
}
