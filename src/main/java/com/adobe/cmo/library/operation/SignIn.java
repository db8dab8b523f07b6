/*
 * A state-changing operation whose work passes the stored user and password to the injected
 * AuthenticationProvider's login. Anything login throws is kept by Operation.run as the
 * operation's throwable, and postConstruct makes the library model its owner.
 */
package com.adobe.cmo.library.operation;

import com.adobe.cmo.auth.AuthenticationProvider;
import com.adobe.cmo.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs the user in through the AuthenticationProvider; owned by the library model.
 */
public class SignIn extends Operation<Void>
{
    @Inject AuthenticationProvider _authenticationProvider;
    @Inject LibraryModel _libraryModel;

    private final String _user;
    private final String _password;

    public SignIn(String user, String password)
    {
        super(true);
        _user = user;
        _password = password;
    }

    @Override
    public void postConstruct()
    {
        super.postConstruct();
        setOwner(_libraryModel);
    }

    @Override
    protected void doWork() throws Throwable
    {
        _authenticationProvider.login(_user, _password);
    }
}
