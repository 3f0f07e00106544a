/*
 * A secondary-display Presentation that shows a HeadlessEngine through an EngineView. onCreate
 * keeps the screen on, builds the view, attaches the engine, moves the engine's lifecycle to
 * RESUMED and sets the view as content; onStop detaches the view and drops the reference before
 * the base class stops.
 */
package app.presentation;

import host.LifecycleHost;

import render.EngineView;
import render.RenderSurface;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import engine.HeadlessEngine;

import lifecycle.LifecycleState;

public final class MapPresentation extends Presentation {
    public EngineView engineView;
    public final HeadlessEngine engine;

    public MapPresentation(Context ctx, Display display, HeadlessEngine engine) {
        super(ctx, display);
        this.engine = engine;
    }

    @Override // android.app.Presentation, android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        EngineView engineView = new EngineView(getContext(), new RenderSurface(getContext(), false));
        engineView.attach(this.engine);
        LifecycleHost lifecycleHost = this.engine.lifecycle;
        // The engine is resumed after attach and before setContentView, passing the host's current
        // target as the second argument.
        lifecycleHost.moveTo(LifecycleState.RESUMED, lifecycleHost.target);
        setContentView(engineView);
        this.engineView = engineView;
    }

    @Override // android.app.Presentation, android.app.Dialog
    public final void onStop() {
        // The null check covers onStop arriving without a finished onCreate, and clearing the
        // field means a second onStop does not detach twice.
        if (this.engineView != null) {
            this.engineView.detach();
        }
        this.engineView = null;
        super.onStop();
    }
}
