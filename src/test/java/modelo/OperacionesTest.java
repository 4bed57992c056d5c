/*
 * JUnit 4 tests that drive the static Operaciones methods and check their visible effects through
 * getEmpresa and listaEmpresas. The helper empresa builds a record with only the three required
 * fields, and comprobarError pins the exact Spanish message of each rejection. Most failure tests
 * then look the data up again, to show that a rejected call left the store unchanged.
 */
package modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Pruebas de Operaciones. El almacén es estático y compartido: cada prueba usa sus propios
 * códigos y CIF.
 */
public class OperacionesTest
{
    /**
     * Método que crea una empresa con los datos obligatorios.
     * @param codigo Código de la empresa.
     * @param CIF CIF de la empresa.
     * @param razonSocial Razón social de la empresa.
     * @return Instancia con la información de la empresa.
     */

    private static Empresa empresa(String codigo, String CIF, String razonSocial)
    {
        Empresa empresa = new Empresa();
        empresa.codigo = codigo;
        empresa.CIF = CIF;
        empresa.razonSocial = razonSocial;
        return empresa;
    }

    /**
     * Método que comprueba que una acción falla con el mensaje indicado.
     * @param mensaje Mensaje esperado.
     * @param accion Acción que debe fallar.
     */

    private static void comprobarError(String mensaje, ThrowingRunnable accion)
    {
        // assertThrows accepts Exception or any subclass and returns the thrown instance, so the
        // whole message is compared, including any code or CIF embedded in it.
        assertEquals(mensaje, assertThrows(Exception.class, accion).getMessage());
    }

    @Test
    public void buscaEmpresaPorCif()
    {
        // Relies on a company with code 1000 already being in the store before any test adds one;
        // the padded lowercase CIF shows that lookup trims and ignores case.
        Empresa empresa = Operaciones.getEmpresa("  12345678z ");

        assertEquals("1000", empresa.codigo);
        assertEquals("Empresa Manual S.A", empresa.razonSocial);
        // Null, blank and unknown CIFs all give null rather than an exception.
        assertNull(Operaciones.getEmpresa(null));
        assertNull(Operaciones.getEmpresa("   "));
        assertNull(Operaciones.getEmpresa("00000000X"));
    }

    @Test
    public void registraEmpresa() throws Exception
    {
        // The CIF goes in padded and lowercase and is read back below as A10X, so registration
        // stores it trimmed and upper-cased; optional fields such as anagrama are kept too.
        Empresa nueva = empresa("10", " a10x ", "Diez S.L");
        nueva.anagrama = "DIEZ";
        Operaciones.newEmpresa(nueva);

        Empresa guardada = Operaciones.getEmpresa("A10X");
        assertEquals("10", guardada.codigo);
        assertEquals("A10X", guardada.CIF);
        assertEquals("Diez S.L", guardada.razonSocial);
        assertEquals("DIEZ", guardada.anagrama);
    }

    @Test
    public void actualizaEmpresa() throws Exception
    {
        Operaciones.newEmpresa(empresa("20", "A20X", "Veinte S.L"));

        // The update finds the record by code 20 and replaces its CIF and other fields, so
        // afterwards the old CIF no longer matches anything.
        Empresa cambio = empresa("20", "a21x", "Veintiuno S.L");
        cambio.personaNombre = "Ana";
        Operaciones.updEmpresa(cambio);

        assertNull(Operaciones.getEmpresa("A20X"));
        Empresa guardada = Operaciones.getEmpresa("A21X");
        assertEquals("Veintiuno S.L", guardada.razonSocial);
        assertEquals("Ana", guardada.personaNombre);
    }

    @Test
    public void borraEmpresa() throws Exception
    {
        Operaciones.newEmpresa(empresa("30", "A30X", "Treinta S.L"));

        Operaciones.delEmpresa("30");

        assertNull(Operaciones.getEmpresa("A30X"));
    }

    @Test
    public void listaEmpresasEnOrden() throws Exception
    {
        Operaciones.newEmpresa(empresa("40", "A40X", "Cuarenta S.L"));
        Operaciones.newEmpresa(empresa("41", "A41X", "Cuarenta y uno S.L"));

        ArrayList<Empresa> lista = Operaciones.listaEmpresas();

        // Expects the pre-loaded company first and the two just added as the last two entries, in
        // the order they were registered.
        assertEquals("1000", lista.get(0).codigo);
        assertEquals("40", lista.get(lista.size() - 2).codigo);
        assertEquals("41", lista.get(lista.size() - 1).codigo);
    }

    @Test
    public void validaLosDatos() throws Exception
    {
        String codigoObligatorio = "El código de empresa es un dato obligatorio";
        String cifObligatorio = "El CIF de la empresa es un dato obligatorio";
        String razonObligatoria = "La razón social de la empresa es un dato obligatorio";
        String rango = "El código de empresa debe ser un valor numérico entre 1 y 3200";

        // None of these rejected calls may store anything; otherwise the later registration of
        // code 1 with CIF B1X would fail as a duplicate.
        comprobarError(codigoObligatorio, () -> Operaciones.newEmpresa(empresa(null, "B1X", "B")));
        comprobarError(codigoObligatorio, () -> Operaciones.newEmpresa(empresa("", "B1X", "B")));
        comprobarError(cifObligatorio, () -> Operaciones.newEmpresa(empresa("50", null, "B")));
        comprobarError(cifObligatorio, () -> Operaciones.newEmpresa(empresa("50", "   ", "B")));
        comprobarError(razonObligatoria, () -> Operaciones.newEmpresa(empresa("50", "B1X", null)));
        comprobarError(razonObligatoria, () -> Operaciones.newEmpresa(empresa("50", "B1X", "")));
        // The range check rejects a non-numeric code, 0 and 3201, while the two registrations
        // below accept the bounds 1 and 3200.
        comprobarError(rango, () -> Operaciones.newEmpresa(empresa("5a", "B1X", "B")));
        comprobarError(rango, () -> Operaciones.newEmpresa(empresa("0", "B1X", "B")));
        comprobarError(rango, () -> Operaciones.newEmpresa(empresa("3201", "B1X", "B")));

        Operaciones.newEmpresa(empresa("1", "B1X", "Uno S.L"));
        Operaciones.newEmpresa(empresa("3200", "B3200X", "Tres mil doscientos S.L"));

        assertEquals("1", Operaciones.getEmpresa("B1X").codigo);
        assertEquals("3200", Operaciones.getEmpresa("B3200X").codigo);
    }

    @Test
    public void rechazaDuplicados() throws Exception
    {
        Operaciones.newEmpresa(empresa("60", "C60X", "Sesenta S.L"));

        comprobarError("La empresa con código 60 ya está registrada en la base de datos",
                () -> Operaciones.newEmpresa(empresa("60", "C61X", "Otra S.L")));
        // The padded lowercase CIF is normalised to C60X before the duplicate check, and the
        // message shows the normalised form.
        comprobarError("La empresa con CIF C60X ya está registrada en la base de datos",
                () -> Operaciones.newEmpresa(empresa("61", " c60x ", "Otra S.L")));
        // Confirms that the first rejected call, refused for its code, did not store its new CIF.
        assertNull(Operaciones.getEmpresa("C61X"));
    }

    @Test
    public void rechazaActualizacionesErroneas() throws Exception
    {
        Operaciones.newEmpresa(empresa("70", "D70X", "Setenta S.L"));
        Operaciones.newEmpresa(empresa("71", "D71X", "Setenta y uno S.L"));

        comprobarError("Error actualizando: la empresa con código 72 no está registrada",
                () -> Operaciones.updEmpresa(empresa("72", "D72X", "Nueva S.L")));
        // Moving company 71 onto the CIF held by 70 is refused, and the next assertion shows that
        // 71 kept its old name.
        comprobarError("Error actualizando: la empresa con CIF D70X ya está registrada en la base de datos",
                () -> Operaciones.updEmpresa(empresa("71", "d70x", "Cambio S.L")));
        assertEquals("Setenta y uno S.L", Operaciones.getEmpresa("D71X").razonSocial);
    }

    @Test
    public void rechazaBorrarCodigoDesconocido()
    {
        comprobarError("Error borrando: la empresa con código 80 no está registrada en la base de datos",
                () -> Operaciones.delEmpresa("80"));
    }

    @Test
    public void devuelveCopias() throws Exception
    {
        Empresa nueva = empresa("90", "E90X", "Noventa S.L");
        Operaciones.newEmpresa(nueva);
        // Three edits follow: to the object passed in, to a result of getEmpresa and to each list
        // element; the final check passes only if the store hands out copies and keeps its own.
        nueva.razonSocial = "Cambio en el original";

        Operaciones.getEmpresa("E90X").razonSocial = "Cambio en la copia";

        for (Empresa emp : Operaciones.listaEmpresas())
        {
            emp.razonSocial = "Cambio en la lista";
        }

        assertEquals("Noventa S.L", Operaciones.getEmpresa("E90X").razonSocial);
    }
}
