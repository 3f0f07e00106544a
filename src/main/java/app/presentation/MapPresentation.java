package app.presentation;

import host.LifecycleHost;

import render.EngineView;
import render.RenderSurface;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;

import engine.HeadlessEngine;

import lifecycle.LifecycleState;

/**
 * Shows an EngineView for the given engine on another display. The view lives from onCreate until
 * onStop.
 */
public final class MapPresentation extends Presentation {
    public EngineView mapView;
    public final HeadlessEngine options;

    public MapPresentation(Context ctx, Display display, HeadlessEngine options) {
        super(ctx, display);
        this.options = options;
    }

    @Override // android.app.Presentation, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // getWindow() can return null, so the flag is set only when a window exists.
        if (window != null) {
            // keep the screen on
            window.addFlags(128);
        }
        EngineView engineView = new EngineView(getContext(), new RenderSurface(getContext(), false));
        HeadlessEngine headlessEngine = this.options;
        engineView.attach(headlessEngine);
        LifecycleHost lifecycleHost = headlessEngine.lifecycle;
        // The engine is attached to the view before its lifecycle moves to RESUMED.
        lifecycleHost.moveTo(LifecycleState.RESUMED, lifecycleHost.target);
        setContentView(engineView);
        this.mapView = engineView;
    }

    @Override // android.app.Presentation, android.app.Dialog
    public final void onStop() {
        EngineView engineView = this.mapView;
        if (engineView != null) {
            engineView.detach();
        }
        // Cleared so a later onCreate builds a fresh view and a repeated onStop does not detach
        // twice.
        this.mapView = null;
        super.onStop();
    }
}
