/*
 * Declares a singleton that inherits from BaseConfig and adds nothing.
 */
package app.config

object SecondaryConfig: BaseConfig() {

}
