// Stand-in for Minecraft's NamedScreenHandlerFactory: a screen handler factory with a display name (the screen title); only what the mod calls.
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
