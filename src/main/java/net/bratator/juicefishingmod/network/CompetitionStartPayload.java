/*
 * Defines the custom payload that announces a competition start, identified as
 * juicefishingmod:competition_start. Its codec writes competitionType as a string and then endTime
 * as a long, and rebuilds the record from them in that order.
 */
package net.bratator.juicefishingmod.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CompetitionStartPayload(String competitionType, long endTime) implements class_8710 {
    public static final class_8710.class_9154<CompetitionStartPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("juicefishingmod", "competition_start"));
    
    public static final class_9139<class_9129, CompetitionStartPayload> CODEC = class_9139.method_56435(
        class_9135.field_48554, CompetitionStartPayload::competitionType,
        class_9135.field_48551, CompetitionStartPayload::endTime,
        CompetitionStartPayload::new
    );
    
    /**
     * Returns the static ID, so every instance reports the same identifier.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
