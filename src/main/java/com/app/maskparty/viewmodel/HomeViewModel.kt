/*
 * Declares a ViewModel with no fields, methods or state of its own.
 */
package com.app.maskparty.viewmodel

import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel()
