/*
 * Mutable public-field record of one company's data, with no behavior.
 */
package modelo;

public class Empresa
{
    public String CIF;
    /**
     * Text that validation requires to parse as an integer from 1 to 3200.
     */
    public String codigo;
    public String razonSocial;
    public String clase;
    public String anagrama;
    public String personaNombre;
    public String personaApellido1;
    public String personaApellido2;
}
