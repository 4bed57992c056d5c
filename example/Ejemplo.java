/*
 * Walks through the Operaciones store from the console: it registers two companies, renames the
 * second and saves the change, finds it by CIF, lists every company, deletes the first, then
 * provokes a validation failure that it catches and prints.
 */
import modelo.Empresa;
import modelo.Operaciones;

/**
 * Ejemplo de uso de Operaciones: alta, actualización, búsqueda, listado, baja y un error.
 */
public class Ejemplo
{
    public static void main(String[] args) throws Exception
    {
        Empresa norte = new Empresa();
        norte.codigo = "1";
        norte.CIF = "B11111111";
        norte.razonSocial = "Talleres Norte S.L";
        Operaciones.newEmpresa(norte);

        Empresa sur = new Empresa();
        sur.codigo = "2";
        sur.CIF = "C22222222";
        sur.razonSocial = "Comercial Sur S.A";
        Operaciones.newEmpresa(sur);
        System.out.println("Registradas las empresas 1 y 2");

        // The tests show the store keeps its own copy of a registered company, so editing this
        // local object changes nothing until updEmpresa is called with it.
        sur.razonSocial = "Comercial Sur y Levante S.A";
        Operaciones.updEmpresa(sur);
        System.out.println("Actualizada la empresa 2");

        // The tests expect lookup to ignore surrounding spaces and letter case, so this padded
        // lowercase CIF finds company 2.
        Empresa encontrada = Operaciones.getEmpresa("  c22222222 ");
        System.out.println("Búsqueda por CIF: " + encontrada.codigo + " " + encontrada.CIF +
                " " + encontrada.razonSocial);

        for (Empresa emp : Operaciones.listaEmpresas())
        {
            System.out.println("Listado: " + emp.codigo + " " + emp.CIF + " " + emp.razonSocial);
        }

        Operaciones.delEmpresa("1");
        System.out.println("Borrada la empresa 1; quedan " + Operaciones.listaEmpresas().size());

        try
        {
            Empresa sinCif = new Empresa();
            sinCif.codigo = "3";
            sinCif.CIF = "";
            sinCif.razonSocial = "Sin CIF S.L";
            Operaciones.newEmpresa(sinCif);
        }
        catch (Exception e)
        {
            System.out.println("Error esperado: " + e.getMessage());
        }
    }
}
