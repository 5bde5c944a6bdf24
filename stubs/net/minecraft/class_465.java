// Stand-in for Minecraft's HandledScreen: a screen over a screen handler; render draws the title, then each non-empty slot as "slot N: name xCount".
package net.minecraft;

// Concrete here, so it also serves as the vanilla chest screen for handler types with no registered provider.
public class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;

    public class_465(T handler, class_1661 playerInventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        method_2388(context, mouseX, mouseY);
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1735 slot = field_2797.field_7761.get(i);
            if (slot.method_7681()) {
                class_1799 stack = slot.method_7677();
                String count = stack.method_7947() > 1 ? " x" + stack.method_7947() : "";
                context.method_51433(field_22793, "slot " + i + ": " + stack.method_7964().getString() + count,
                        slot.field_7873, slot.field_7872, 0x404040, false);
            }
        }
    }

    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
    }
}
