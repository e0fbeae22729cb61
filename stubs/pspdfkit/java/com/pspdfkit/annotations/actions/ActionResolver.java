package com.pspdfkit.annotations.actions;

/** Stand-in for the PDF SDK's action executor. */
public interface ActionResolver {
    void executeAction(Action action);
}
