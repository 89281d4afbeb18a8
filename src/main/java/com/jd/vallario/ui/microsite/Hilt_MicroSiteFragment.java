/*
 * Base fragment that lets Dagger Hilt inject the microsite fragment. It wraps the fragment's
 * context in a component context, builds one component manager lazily, and injects members once on
 * attach. The wrapped context is also handed to getContext and to the layout inflater. The default
 * view model factory is wrapped so Hilt can supply view models. It also keeps the trace object
 * passed in through the tracing interface.
 */
package com.jd.vallario.ui.microsite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_MicroSiteFragment extends Fragment
		implements GeneratedComponentManagerHolder, TraceFieldInterface {

	private ContextWrapper componentContext;
	private boolean contextReady;
	/**
	 * Volatile, so the double-checked creation in componentManager hands other threads a fully
	 * built manager. componentLock makes sure only one manager is ever built.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentLock = new Object();
	/**
	 * Both onAttach overloads call inject, and both run when attaching to an activity, so this
	 * flag keeps injection to once per instance.
	 */
	private boolean injected = false;

	Hilt_MicroSiteFragment() {
	}

	private void initContextWrapper() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Without a base context, null is returned unless the get-context fix flag was found
		// disabled when the wrapper was made.
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		initContextWrapper();
		return componentContext;
	}

	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this inflater see the component context instead of the plain
		// activity context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			((MicroSiteFragment_GeneratedInjector) generatedComponent())
					.injectFragment(UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		ContextWrapper contextWrapper = componentContext;
		// Fails when a wrapper already exists for a different activity, that is, when the same
		// instance is attached again elsewhere.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public Trace trace;

	@Override
    public void _nr_setTrace(Trace nr_trace) {
        try {
        this.trace = nr_trace;
        } catch (Exception e) {}
    }

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
