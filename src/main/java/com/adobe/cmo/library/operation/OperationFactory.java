/*
 * Builds SignIn and SignOut operations for OperationManager.start, filling each from the Dagger
 * graph and then calling postConstruct. The order matters, because SignIn.postConstruct sets its
 * owner from the injected library model.
 */
package com.adobe.cmo.library.operation;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Creates the operations that the library model starts, injected and post-constructed.
 */
public class OperationFactory
{
    @Inject
    ObjectGraph _graph;

    @Inject
    public OperationFactory() {}

    public SignIn createSignIn(String user, String password)
    {
        SignIn signIn = new SignIn(user, password);
        _graph.inject(signIn);
        signIn.postConstruct();
        return signIn;
    }

    public SignOut createSignOut()
    {
        SignOut signOut = _graph.get(SignOut.class);
        signOut.postConstruct();
        return signOut;
    }
}
