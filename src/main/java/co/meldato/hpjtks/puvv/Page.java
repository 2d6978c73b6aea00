/*
 * Empty public class that declares no fields or behaviour of its own.
 */
package co.meldato.hpjtks.puvv;

public class Page{
}
